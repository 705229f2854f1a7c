/*
 * Small Jetty server that shows the identity cookie in use. /login writes the cookie from the
 * request parameters, and /me reads it back as the current user on a later request. /logout
 * expires it. Each handled path answers with a JSON body built by DataUtil, and any other path
 * gets 404.
 */
package com.taldabex.example;

import com.google.common.collect.Maps;
import com.taldabex.newcore.common.user.ContextUtil;
import com.taldabex.newcore.common.util.DataUtil;
import com.taldabex.newcore.common.util.JsonUtil;
import com.taldabex.newcore.common.util.http.CookieUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * 示例：Jetty中的登录身份cookie，/login登录，/me查看当前用户，/logout退出。
 * 监听localhost，端口取系统属性port，缺省8080
 */
public class SignInExample extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The default body serves /login and /logout, and /me replaces it.
		Object body = DataUtil.resData(200, "ok");
		if ("/login".equals(request.getPathInfo())) {
			Map<String, String> params = Maps.newHashMap();
			params.put(CookieUtil.USER_NAME, request.getParameter("name"));
			// The comma list is stored in pipe form, so "3,5" becomes "3|5", and a missing
			// parameter becomes "".
			params.put(CookieUtil.DEVELOPERIDS, CookieUtil.string2Cookie(request.getParameter("developerIds")));
			// The id parameter is required and must be numeric, or Long.valueOf throws.
			CookieUtil.setIdentity(request, response, params, Long.valueOf(request.getParameter("id")));
		} else if ("/me".equals(request.getPathInfo())) {
			// The cookie set by /login is only seen on a later request that carries it back.
			body = DataUtil.resData(200, "ok", ContextUtil.getCurrentUser(request));
		} else if ("/logout".equals(request.getPathInfo())) {
			new CookieUtil().deleteIdentity(request, response);
		} else {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			// Returning here skips the JSON write after sendError has committed the response.
			return;
		}
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().write(JsonUtil.toJSONString(body));
	}

	public static void main(String[] args) throws Exception {
		// Integer.getInteger reads the "port" system property, for example -Dport=9090.
		Server server = new Server(new InetSocketAddress("localhost", Integer.getInteger("port", 8080)));
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(SignInExample.class, "/*");
		server.setHandler(context);
		server.start();
		// join blocks main until the server stops.
		server.join();
	}
}
