/*
 * Adapts an ErrorHandler to ErrorCallback. Plain errors go to ErrorHandler.handleException with
 * the parent handler, and coded errors take the shared ErrorCallbackDefaults path.
 */
package app.error;

import app.callback.ErrorCallback;
import app.callback.ErrorCallbackDefaults;

public final class ErrorReporter implements ErrorCallback {
  public final ErrorHandler parent;
  public ErrorReporter(ErrorHandler parent){
    this.parent = parent;
  }
    
    @Override
    public final void onError(Exception e) {
        ErrorHandler.handleException(this.parent, e);
    }
    
    @Override
    public void onError(Exception e, String errorCode) {
        ErrorCallbackDefaults.onError(this, e, errorCode);
    }
  
  
}
