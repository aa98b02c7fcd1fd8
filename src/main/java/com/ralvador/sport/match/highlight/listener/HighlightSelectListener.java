/*
 * Callback through which a highlight row reports its clip url when tapped.
 */
package com.ralvador.sport.match.highlight.listener;

public interface HighlightSelectListener {
    public void onUrlSelected(String url);
}
