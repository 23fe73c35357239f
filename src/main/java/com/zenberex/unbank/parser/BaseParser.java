/*
 * Base for parsers that turn a reply string into a BaseResponse subtype.
 */
package com.zenberex.unbank.parser;

import com.zenberex.unbank.bean.BaseResponse;

/**
 * 请求数据解析器基类
 */
public abstract class BaseParser<T extends BaseResponse> {
    public abstract T parse(String json);
}
