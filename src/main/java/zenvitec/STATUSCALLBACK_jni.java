/*
 * Lets Java code act as a native status callback: the no-argument constructor allocates the native
 * object and then connects it to this Java instance, so run and userData can be overridden in a
 * subclass. Ownership of the native side can be handed over or taken back at run time.
 */
package zenvitec;

public class STATUSCALLBACK_jni {
  public transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public STATUSCALLBACK_jni(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(STATUSCALLBACK_jni obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static int thunk(int jarg1, long jarg2) {
    return zenvitecJNI.STATUSCALLBACK_jni_thunk(jarg1, jarg2);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        zenvitecJNI.delete_STATUSCALLBACK_jni(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public int run(int StatusMessage) {
      // A subclass instance calls the explicit native entry instead of the plain one, keeping
      // base-class calls apart from the overriding dispatch.
      return  (getClass() == STATUSCALLBACK_jni.class) ? zenvitecJNI.STATUSCALLBACK_jni_run(swigCPtr, this, StatusMessage) : zenvitecJNI.STATUSCALLBACK_jni_runSwigExplicitSTATUSCALLBACK_jni(swigCPtr, this, StatusMessage);
  }

  public void swigDirectorDisconnect() {
    // Clearing ownership first makes delete only zero the pointer without freeing native memory.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    zenvitecJNI.STATUSCALLBACK_jni_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    zenvitecJNI.STATUSCALLBACK_jni_change_ownership(this, swigCPtr, true);
  }

  public int userData() {
      return  (getClass() == STATUSCALLBACK_jni.class) ? zenvitecJNI.STATUSCALLBACK_jni_userData(swigCPtr, this) : zenvitecJNI.STATUSCALLBACK_jni_userDataSwigExplicitSTATUSCALLBACK_jni(swigCPtr, this);
  }

  public STATUSCALLBACK_jni() {
    this(zenvitecJNI.new_STATUSCALLBACK_jni(), true);
    zenvitecJNI.STATUSCALLBACK_jni_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
