/*
 * Reuses the URL, tag, params, headers and id gathered by the inherited builder, but sends them
 * with the HEAD method.
 */
package com.zj.public_lib.lib.okhttp.builder;

import com.zj.public_lib.lib.okhttp.request.OtherRequest;
import com.zj.public_lib.lib.okhttp.request.RequestCall;

/**
 * @desc Head请求构建器 (HTTP Head)
 */
public class HeadBuilder extends GetBuilder {
	@Override
	public RequestCall build() {
		// Passes null for OtherRequest's first two arguments.
		return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
	}



}
