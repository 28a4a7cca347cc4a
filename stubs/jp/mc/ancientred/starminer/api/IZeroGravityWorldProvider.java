// Stand-in for another mod's API, not available here: not the real class, only what the mod calls.
package jp.mc.ancientred.starminer.api;

/** Marks a world provider whose world has no gravity. */
public interface IZeroGravityWorldProvider {
}
