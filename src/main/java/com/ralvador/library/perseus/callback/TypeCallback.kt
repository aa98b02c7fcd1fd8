/*
 * Callback whose parser is a JsonConverter built from the given fastjson TypeReference.
 */
package com.ralvador.library.perseus.callback

import com.alibaba.fastjson.TypeReference
import com.ralvador.library.perseus.parser.JsonConverter

open class TypeCallback<T>(type: TypeReference<T>) : ResultCallback<T>(JsonConverter(type))
