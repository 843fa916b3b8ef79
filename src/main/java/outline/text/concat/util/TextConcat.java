package outline.text.concat.util;

/**
 * 拼接文字：start 给出开头，append 把文字接在开头之后。
 */
public class TextConcat {
	public static StringBuilder start(String head) {
		return new StringBuilder(head);
	}

	public static String append(String text, StringBuilder head) {
		return head.append(text).toString();
	}
}
