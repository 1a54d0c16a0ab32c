// Replacement for the banner library com.youth.banner 1.x (its 1.x API is not served): only what the adapter calls.
package com.youth.banner;

/**
 * How the banner turns to its next image. This replacement turns without animation.
 */
public enum Transformer {
    Accordion
}
