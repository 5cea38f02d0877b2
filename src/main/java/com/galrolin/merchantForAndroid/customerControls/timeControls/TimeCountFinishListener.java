/*
 * Callback with no arguments, fired when a countdown ends.
 */
package com.galrolin.merchantForAndroid.customerControls.timeControls;

public  interface TimeCountFinishListener{

        void OnTimeCountFinishListener();


}
