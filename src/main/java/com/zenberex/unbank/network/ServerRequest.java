package com.zenberex.unbank.network;

import com.zenberex.unbank.parser.BaseParser;

import java.util.Map;

/**
 * 对服务器进行访问的请求参数，包括请求的服务定义，携带的参数以及对应的分析类
 * 
 * 
 */
public class ServerRequest {

	private ServerInterfaceDefinition definition; // 服务器定义
	private Map<String, String> params; // 访问服务器的参数
	private BaseParser<?> parser; // 解析服务器响应的解析器

	/**
	 * 构造函数
	 * 
	 * @param definition
	 *            服务器定义
	 * @param params
	 *            访问参数
	 * @param parser
	 *            解析响应的解析器
	 */
	public ServerRequest(ServerInterfaceDefinition definition, Map<String, String> params, BaseParser<?> parser) {
		// The references are stored as given, without checks. params must be non-null because the
		// task iterates over it, and the parser runs only on HTTP 200.
		this.definition = definition; // 服务器定义
		this.params = params; // 客户端参数
		this.parser = parser; // 生成的具体Parser

	}

	public Map<String, String> getParams() {
		return params;
	}

	public ServerInterfaceDefinition getDefinition() {
		return definition;
	}

	public BaseParser<?> getParser() {
		return parser;
	}

}
