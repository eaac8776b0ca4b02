/*
 * Holds the property values of a graphics layer and records which ones changed in dirtyFlags, one
 * bit per property. Each setter writes the value and sets its bit only when the new value differs;
 * reset restores the constructor defaults and then clears every flag. Density queries are
 * forwarded to delegate.
 */
package unnamed;

public final class GraphicsLayerState implements Density {

  public float scaleX;
  public float scaleY;
  public float alpha;
  public float translationX;
  public float translationY;
  public long pivotOffset;
  public long size;
  public float cameraDistance;
  public long transformOrigin;
  public an2 blendMode;
  public boolean clip;
  public mh1 shape;
  public long shadowElevation;
  public Density delegate;
  public f81 layoutDirection;
  public int compositingStrategy;
  /**
   * Bits: scaleX 0x1, scaleY 0x2, alpha 0x4, translationX 0x10, translationY 0x20, pivotOffset
   * 0x40, size 0x80, cameraDistance 0x800, transformOrigin 0x1000, blendMode 0x2000, clip 0x4000,
   * compositingStrategy 0x80000.
   */
  public int dirtyFlags;

  public GraphicsLayerState() {
    scaleX = 1f;
    scaleY = 1f;
    alpha = 1f;
    pivotOffset = fu0.a;
    size = fu0.a;
    cameraDistance = 8f;
    transformOrigin = p53.b;
    blendMode = z41.w;
    shadowElevation = 9205357640488583168L;
    delegate = ki1.g();
    layoutDirection = f81.Ltr;
    compositingStrategy = 3;
  }

  @Override public final float b() {
    return delegate.b();
  }

  @Override public final float n() {
    return delegate.n();
  }

  public final void setScaleX(float scaleX) {
    // Float == is used, so NaN never equals itself and always marks the property dirty, while 0f
    // and -0f count as equal and leave the flag unset.
    if (this.scaleX == scaleX) return;
    dirtyFlags |= 0x1;
    this.scaleX = scaleX;
  }

  public final void setScaleY(float scaleY) {
    if (this.scaleY == scaleY) return;
    dirtyFlags |= 0x2;
    this.scaleY = scaleY;
  }

  public final void setAlpha(float alpha) {
    if (this.alpha == alpha) return;
    dirtyFlags |= 0x4;
    this.alpha = alpha;
  }

  public final void setTranslationX(float translationX) {
    if (this.translationX == translationX) return;
    dirtyFlags |= 0x10;
    this.translationX = translationX;
  }

  public final void setTranslationY(float translationY) {
    if (this.translationY == translationY) return;
    dirtyFlags |= 0x20;
    this.translationY = translationY;
  }

  public final void setPivotOffset(long pivotOffset) {
    // The packed long values are compared with iy.c rather than ==.
    if (!iy.c(this.pivotOffset, pivotOffset)) {
      dirtyFlags |= 0x40;
      this.pivotOffset = pivotOffset;
    }
  }

  public final void setSize(long size) {
    if (!iy.c(this.size, size)) {
      dirtyFlags |= 0x80;
      this.size = size;
    }
  }

  public final void setTransformOrigin(long transformOrigin) {
    if (!p53.a(this.transformOrigin, transformOrigin)) {
      dirtyFlags |= 0x1000;
      this.transformOrigin = transformOrigin;
    }
  }

  public final void setBlendMode(an2 blendMode) {
    if (!ApkDateComparator.o(this.blendMode, blendMode)) {
      dirtyFlags |= 0x2000;
      this.blendMode = blendMode;
    }
  }

  public final void setClip(boolean clip) {
    if (this.clip != clip) {
      dirtyFlags |= 0x4000;
      this.clip = clip;
    }
  }

  public final void reset() {
    setScaleX(1f);
    setScaleY(1f);
    setAlpha(1f);
    setTranslationX(0f);
    setTranslationY(0f);
    setPivotOffset(fu0.a);
    setSize(fu0.a);
    if (cameraDistance != 8f) {
      dirtyFlags |= 0x800;
      cameraDistance = 8f;
    }
    setTransformOrigin(p53.b);
    setBlendMode(z41.w);
    setClip(false);
    if (compositingStrategy != 3) {
      dirtyFlags |= 0x80000;
      compositingStrategy = 3;
    }
    // shadowElevation and shape change without setting a bit, and the last line drops every bit
    // set above, so reset leaves dirtyFlags at 0.
    shadowElevation = 9205357640488583168L;
    shape = null;
    dirtyFlags = 0;
  }
}
