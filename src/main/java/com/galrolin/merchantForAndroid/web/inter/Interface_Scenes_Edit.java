/*
 * Callback pair: success receives a Scene, and failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Scene;

public interface Interface_Scenes_Edit {
    void onScenes_EditSuccess(Scene scene);

    void onScenes_EditFailde(String message);

}
