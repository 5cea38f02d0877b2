/*
 * Callback pair for fetching one Specification by id; failure receives a String error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Specification;

public interface Interface_GetMultiSpeciById {
    void on_GetMultiSpeciByIdSuccess(Specification specification);

    void on_GetMultiSpeciByIdFailde(String error);
}
