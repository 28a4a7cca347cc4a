// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Draws nothing; keeps the strings drawn since the host last cleared the list, so a screen can be printed. */
public class FontRenderer {
	public final List<String> drawnStrings = new ArrayList<String>();

	public int func_78276_b(String text, int x, int y, int color) {
		drawnStrings.add(text);
		return x + func_78256_a(text);
	}

	public int func_78261_a(String text, int x, int y, int color) {
		return func_78276_b(text, x, y, color);
	}

	/** Every character counts 6 pixels wide. */
	public int func_78256_a(String text) {
		return text == null ? 0 : text.length() * 6;
	}

	/** Splits the text into lines no wider than width, breaking at spaces (or mid-word when one word is wider). */
	public List func_78271_c(String text, int width) {
		List<String> lines = new ArrayList<String>();
		for (String para : text.split("\n", -1)) {
			String line = "";
			for (String word : para.split(" ", -1)) {
				String next = line.isEmpty() ? word : line + " " + word;
				if (func_78256_a(next) <= width) {
					line = next;
					continue;
				}
				if (!line.isEmpty()) lines.add(line);
				line = word;
				while (func_78256_a(line) > width && line.length() > 1) {
					int n = Math.max(1, width / 6);
					lines.add(line.substring(0, n));
					line = line.substring(n);
				}
			}
			lines.add(line);
		}
		return lines;
	}
}
