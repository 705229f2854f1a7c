/*
 * Plain bean for the signed-in user's id, username and realname. The tests fill it from the
 * identity cookie and from JSON, and count these three properties.
 */
package com.taldabex.newcore.common.user;

/**
 * 当前登录用户
 */
public class AppUser {

	private Long id;

	private String username;

	private String realname;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}
}
