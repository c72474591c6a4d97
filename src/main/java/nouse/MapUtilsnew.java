/*
 * Builds the login parameter string from appid, password and username and signs it with a double
 * MD5 that mixes in a fixed salt.
 */
package nouse;

import com.vellalix.util.MD5Utils;

/**
 * 登录接口的签名串：appid、password、username 按字母序拼成 "k=v&k=v"
 */
public class MapUtilsnew {
	private static final String sign = "YOUR_SIGN_SALT";
	private String appid;
	private String password;
	private String username;

	public MapUtilsnew(String appid, String password, String username) {
		this.appid = appid;
		this.password = password;
		this.username = username;
	}

	/**
	 * 签名：MD5(MD5(toString()) + sign)
	 */
	public String APU() {
		String md5 = MD5Utils.MD5(toString());
		return MD5Utils.MD5(md5 + sign);
	}

	@Override
	public String toString() {
		// APU hashes exactly this string, so changing the key order or the separators changes
		// every signature.
		return "appid=" + appid + "&password=" + password + "&username="
				+ username;
	}
}
