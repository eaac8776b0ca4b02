/*
 * Estimates a one-axis velocity from up to 20 recent time/value samples kept in a ring buffer.
 * addPoint writes the newest sample. calculateVelocity walks back from it, keeping samples no
 * older than 100 and no more than 40 apart. It then takes coefficient 1 of a gg1.v fit for ordinal
 * 0, or an impulse estimate for ordinal 1, multiplies by 1000 and clamps the result to plus or
 * minus maximumVelocity.
 */
package unnamed;

public final class VelocityTracker1D {

  public final boolean isDifferential;
  public final ec3 strategy;
  // Fewest samples the strategy needs to compute a velocity.
  public final int historySize;
  public final p80[] samples;
  public final float[] xValues;
  public final float[] timeValues;
  public final float[] coefficients;
  /**
   * Slot of the newest sample; addPoint advances it before writing, so the first point lands in
   * slot 1.
   */
  public int index;

  public VelocityTracker1D(boolean isDifferential, ec3 strategy) {
    this.isDifferential = isDifferential;
    this.strategy = strategy;
    // A differential tracker combined with Lsq2 is rejected before any buffer is allocated.
    if (isDifferential && strategy.equals(ec3.Lsq2)) {
      d63.m("Lsq2 not (yet) supported for differential axes");
      throw null;
    }
    int size;
    switch (strategy.ordinal()) {
      case 0:
        size = 3;
        break;
      case 1:
        size = 2;
        break;
      default:
        jh0.d();
        throw null;
    }
    historySize = size;
    samples = new p80[20];
    xValues = new float[20];
    timeValues = new float[20];
    coefficients = new float[3];
  }

  public VelocityTracker1D() {
    this(false, ec3.Lsq2);
  }

  public VelocityTracker1D(int differential) {
    this(true, ec3.Impulse);
  }

  public final void addPoint(float value, long time) {
    // The index wraps from 19 to 0; a slot's sample object is created once and then reused.
    index = (index + 1) % 20;
    p80 sample = samples[index];
    if (sample == null) {
      p80 newSample = new p80();
      newSample.a = time;
      newSample.b = value;
      samples[index] = newSample;
    } else {
      sample.a = time;
      sample.b = value;
    }
  }

  public final float calculateVelocity(float maximumVelocity) {
    if (!(maximumVelocity > 0)) {
      u01.b("maximumVelocity should be a positive value. You specified=" + maximumVelocity);
    }
    int curIndex = index;
    p80 newestSample = samples[curIndex];
    float velocity;
    if (newestSample != null) {
      p80 previousSample = newestSample;
      int sampleCount = 0;
      do {
        p80 sample = samples[curIndex];
        if (sample == null) break;
        float age = newestSample.a - sample.a;
        float timeDelta = Math.abs(sample.a - previousSample.a);
        // For a non-differential tracker whose strategy isn't Lsq2, the gap is measured against
        // the newest sample; otherwise it is measured against the previously visited one.
        previousSample = (strategy != ec3.Lsq2 && !isDifferential)
            ? newestSample : sample;
        // Stop at samples that are too old or follow a long pause.
        if (age > 100f || timeDelta > 40f) break;
        xValues[sampleCount] = sample.b;
        // Times are stored as negative ages, so slot 0 holds the newest sample at time 0 and
        // higher slots hold older ones.
        timeValues[sampleCount] = -age;
        curIndex = (curIndex == 0 ? 20 : curIndex) - 1;
      } while (++sampleCount < 20);
      // With fewer usable samples than historySize, the velocity is zero.
      if (sampleCount >= historySize) {
        int ordinal = strategy.ordinal();
        float result;
        if (ordinal != 0) {
          if (ordinal != 1) {
            jh0.d();
            return 0f;
          }
          // Walks sample pairs from oldest to newest and accumulates work; the signed
          // sqrt(2·|work|) is the velocity. For example, value 0 at age 10 and value 10 at age 0
          // give currentVelocity 1 and work 1, halved to 0.5, so the result is 1 and the method
          // returns 1000.
          int lastIndex = sampleCount - 1;
          float nextTime = timeValues[lastIndex];
          int i = lastIndex;
          float work = 0f;
          while (i > 0) {
            int prevIndex = i - 1;
            float prevTime = timeValues[prevIndex];
            if (nextTime != prevTime) {
              float currentVelocity = (isDifferential
                  ? -xValues[prevIndex] : xValues[i] - xValues[prevIndex]) / (nextTime - prevTime);
              float previousVelocity = Math.signum(work) * (float) Math.sqrt(Math.abs(work) * 2f);
              work += Math.abs(currentVelocity) * (currentVelocity - previousVelocity);
              if (i == lastIndex) {
                work *= 0.5f;
              }
            }
            i--;
            nextTime = prevTime;
          }
          result = Math.signum(work) * (float) Math.sqrt(Math.abs(work) * 2f);
        } else {
          result = 0f;
          try {
            float[] coef = coefficients;
            gg1.v(timeValues, xValues, sampleCount, coef);
            result = coef[1];
          } catch (IllegalArgumentException e) {
            // the fit failed; the velocity stays zero
          }
        }
        velocity = result * 1000;
      } else {
        velocity = 0f;
      }
    } else {
      velocity = 0f;
    }
    if (velocity == 0f || Float.isNaN(velocity)) {
      velocity = 0f;
    } else if (velocity > 0f) {
      if (velocity > maximumVelocity) {
        velocity = maximumVelocity;
      }
    } else {
      float minimumVelocity = -maximumVelocity;
      if (velocity < minimumVelocity) {
        velocity = minimumVelocity;
      }
    }
    return velocity;
  }
}
