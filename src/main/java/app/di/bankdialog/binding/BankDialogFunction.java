/*
 * Adapts a BriveVikFragment's updateSpeedometer call to Kotlin's three-argument Function3. The
 * constructor fixes seven integers and the owning fragment. Each invoke adds the three runtime
 * arguments after those integers and returns whatever updateSpeedometer returns. The same instance
 * can be invoked many times with different gauges and flags, while the captured integers stay the
 * same.
 */
package app.di.bankdialog.binding;

import com.github.anastr.speedviewlib.Gauge;

import kotlin.jvm.functions.Function3;

public final class BankDialogFunction implements Function3 {

  /**
   * The seven integers are captured once and are final, so every invoke passes the same values.
   */
  public final int width;
  public final int height;
  public final int mode;
  public final int level;
  public final int count;
  public final int index;
  public final int limit;

  public final BriveVikFragment owner;

  public BankDialogFunction(
    BriveVikFragment owner,
    int width,
    int height,
    int mode,
    int level,
    int count,
    int index,
    int limit) {
    this.owner = owner;
    this.width = width;
    this.height = height;
    this.mode = mode;
    this.level = level;
    this.count = count;
    this.index = index;
    this.limit = limit;
  }

  /**
   * value must be a Gauge and both flags must be Booleans, or the casts throw ClassCastException.
   * Null passes every cast unchanged.
   */
  @Override
  public final Object invoke(Object value, Object firstFlag, Object secondFlag) {
    // The stored integers come first in width, height, mode, level, count, index, limit order,
    // then the gauge and the two flags, matching updateSpeedometer's parameter order.
    return this.owner
        .updateSpeedometer(
            this.width,
            this.height,
            this.mode,
            this.level,
            this.count,
            this.index,
            this.limit,
            (Gauge) value,
            (Boolean) firstFlag,
            (Boolean) secondFlag);
  }
}
