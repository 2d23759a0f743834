package effects;

/**
 * The editor screen whose effect state the effect buttons drive (see EffectPanel).
 */
public interface EffectListener {
}
