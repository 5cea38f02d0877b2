/*
 * Callback pair for scene groups: success receives List<SceneGroup>, failure a String error
 * message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.SceneGroup;

import java.util.List;

public interface Interface_GetScene_Group {

    void onGetScene_GroupSuccess(List<SceneGroup> sceneGroups);

    void onGetScene_GroupFailed(String error);
}
