/*
 * Callback pair: success receives a SceneGroup object, and failure receives a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.SceneGroup;

public interface Interface_SceneGroup_Update {

    void onSceneGroup_UpdateSuccess(SceneGroup sceneGroup);

    void onSceneGroup_UpdateFailde(String message);
}
