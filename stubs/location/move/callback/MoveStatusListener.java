/*
 * Stand-in for the app-virtualization engine's route-move callback API: what a listener hears.
 */
package location.move.callback;

import com.elrozo.virtual.remote.vloc.TxyMoveStatus;

public interface MoveStatusListener {

    void onLocationChanged(TxyMoveStatus status);

    void onMoveFinished(TxyMoveStatus status);
}
