/*
 * Callback pair: success receives a Scene, and failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Scene;

public interface Interface_Scenes_Add {
    void onScenes_AddSuccess(Scene scene);

    void onScenes_AddFailde(String message);
}
