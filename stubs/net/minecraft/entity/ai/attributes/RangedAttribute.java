// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute extends BaseAttribute {
	private final double minimumValue;
	private final double maximumValue;
	private String description;

	public RangedAttribute(String name, double defaultValue, double minimumValue, double maximumValue) {
		super(name, defaultValue);
		this.minimumValue = minimumValue;
		this.maximumValue = maximumValue;
	}

	/** setDescription */
	public RangedAttribute func_111117_a(String description) {
		this.description = description;
		return this;
	}

	public double func_111109_a(double value) {
		return Math.min(Math.max(value, this.minimumValue), this.maximumValue);
	}
}
