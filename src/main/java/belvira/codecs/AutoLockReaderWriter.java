/*
 * Holds at most one Lock at a time. doLock releases whatever lock is currently held before
 * acquiring and remembering the new one. doUnlock releases it once and forgets it, so repeated
 * calls do nothing. dispose and finalize both end in doUnlock, and finalize ignores any error.
 */
package belvira.codecs;

import java.util.concurrent.locks.Lock;

/** \brief This is an helper class for locking and unlocking a reader/writer lock
 * 
 */
public class AutoLockReaderWriter {

	private Lock _lock = null;

    private transient boolean _isDisposed = false;

    public synchronized void dispose()
    {      
    	if (_isDisposed)
    		return;
    	
    	doUnlock();
    }

    public void doLock(Lock lock)
    {
    	// Releases any earlier lock first, so switching locks never leaves the old one held. A
    	// null lock just unlocks.
    	doUnlock();
    	
    	if (lock != null)
    	{
    		_lock = lock;
    		lock.lock();
    	}
    }
    
    public void doUnlock()
    {
    	if (_lock != null)
    	{
    		_lock.unlock();
    		_lock = null;
    	}
    }
    
    public void finalize()
    {
        try 
        { 
        	dispose(); 
        } catch (Throwable ex) {}
    }
    
} // AutoLockReaderWriter
