/*
 * Callback pair for a specification list: success gets List<Specification>, failure a String; the
 * by-id callback returns a single Specification.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Specification;

import java.util.List;

public interface Interface_GetMultiSpeciList {

    void on_GetMultiSpeciListSuccess(List<Specification> specifications);

    void on_GetMultiSpeciListFailde(String error);
}
