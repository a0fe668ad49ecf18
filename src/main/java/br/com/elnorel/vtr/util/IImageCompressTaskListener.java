/*
 * Callback for image compression: onComplete gets the compressed files with their event, and
 * onError gets the failure.
 */
package br.com.elnorel.vtr.util;

import br.com.elnorel.vtr.model.EquipmentEventProcessed;

import java.io.File;
import java.util.List;

public interface IImageCompressTaskListener {
    void onComplete(List<File> compressed, EquipmentEventProcessed eventProcessed);

    void onError(Throwable error);
}
