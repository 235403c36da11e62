/*
 * Immutable title and litpic pair, litpic used as picture URL.
 */
package cn.lorvaria.snakeeatbattlbox.data;

public class HeaderData {

	public final String title;
	public final String litpic;

	public HeaderData(String title, String litpic) {
		this.title = title;
		this.litpic = litpic;
	}
}
