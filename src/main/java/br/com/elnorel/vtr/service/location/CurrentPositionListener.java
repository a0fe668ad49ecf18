/*
 * Callback that receives each new Position built from a location fix.
 */
package br.com.elnorel.vtr.service.location;

import br.com.elnorel.vtr.model.Position;

public interface CurrentPositionListener {

    void onCurrentPositionUpdate(Position position);
}
