/*
 * Bean that fastjson fills from each incoming text frame; frames with no type are dropped before
 * they reach listeners.
 */
package com.ralvador.framework.socket;

/**
 * 长连接收到的一条消息：{"type": 类型, "content": 内容}
 */
public class SocketMessage {
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
