/*
 * Receives the string data that LoginJsInterface forwards from JavaScript.
 */
package com.ralvador.sport.user.login;

public interface SlideDataListener {
    void onSlideData(String data);
}
