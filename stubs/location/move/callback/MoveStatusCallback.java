/*
 * Stand-in for the app-virtualization engine's route-move callback API: the engine reports to it,
 * and it hands each report to its listener on the handler's thread (the main thread when null).
 */
package location.move.callback;

import android.os.Handler;
import android.os.Looper;

import com.elrozo.virtual.remote.vloc.TxyMoveStatus;

public class MoveStatusCallback {

    private final MoveStatusListener listener;
    private final Handler handler;

    public MoveStatusCallback(MoveStatusListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public void onLocationChanged(TxyMoveStatus status) {
        handler.post(() -> listener.onLocationChanged(status));
    }

    public void onMoveFinished(TxyMoveStatus status) {
        handler.post(() -> listener.onMoveFinished(status));
    }
}
