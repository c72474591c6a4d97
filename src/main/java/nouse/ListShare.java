/*
 * Turns a list of strings into Base64 text through Java serialization, and turns that text back
 * into a list, so the list can be kept as one string value. The two methods reverse each other
 * because both use Base64.DEFAULT.
 */
package nouse;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * 把 List 转成字符串存进 SharedPreferences，再转回来
 */
public class ListShare {

	/**
	 * 序列化后 Base64 编码
	 */
	public static String SceneList2String(List<String> SceneList) throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
		objectOutputStream.writeObject(SceneList);
		// Closing flushes the object stream, so the bytes are complete before toByteArray reads
		// them.
		objectOutputStream.close();
		return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * Base64 解码后反序列化；空串（还没存过）得到空列表
	 */
	@SuppressWarnings("unchecked")
	public static List<String> String2SceneList(String SceneListString)
			throws StreamCorruptedException, IOException, ClassNotFoundException {
		// Null or empty input means nothing was stored yet, and it gives a new empty list instead
		// of a decoding error.
		if (SceneListString == null || SceneListString.length() == 0) {
			return new ArrayList<String>();
		}
		byte[] bytes = Base64.decode(SceneListString, Base64.DEFAULT);
		ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
		// The cast is unchecked: any serialized List passes here, whatever its element type.
		List<String> SceneList = (List<String>) objectInputStream.readObject();
		objectInputStream.close();
		return SceneList;
	}
}
