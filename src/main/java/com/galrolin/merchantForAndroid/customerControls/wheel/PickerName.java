/*
 * Marker annotation for fields, kept at runtime so reflection can find them; it holds no values.
 */
package com.galrolin.merchantForAndroid.customerControls.wheel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PickerName {
}
