/*
 * Lists the two request methods a request can use: GET and POST.
 */
package com.ralvador.library.perseus

/**
 * 描述：请求方式
 */
enum class Method {
    GET, POST
}
