/*
 * Callback pair: success receives a Scense, a type distinct from Scene, and failure a String
 * message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Scense;

public interface Interface_Scenes_Grop_Delete {
    void onScenes_GropDeleteSuccess(Scense scense);
    void onScenes_GropDeleteFailde(String message);
}
