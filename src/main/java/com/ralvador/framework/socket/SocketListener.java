/*
 * Receives parsed socket messages on the main thread for each type it registered under.
 */
package com.ralvador.framework.socket;

/**
 * 长连接消息的监听，按消息类型注册
 */
public interface SocketListener {
    void onMessage(String type, SocketMessage message);
}
