/*
 * Sits between FinishEventView and FinishEventInteractor: requests show progress first, and each
 * interactor callback hides progress and forwards its result, guarded against a null view. It also
 * owns the camera's output target. pushImageFile creates a destination Uri and stores it, and
 * popImageFile turns that Uri into a file path and clears it, so the two must be called in that
 * order around each photo. The stored Context serves the content-resolver query that resolves a
 * MediaStore Uri.
 */
package br.com.elnorel.vtr.view.activity.finish;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;

import br.com.elnorel.vtr.ElnorelApplication;
import br.com.elnorel.vtr.dao.DataHelper;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentEventProcessedTypes;

import java.io.File;
import java.util.Date;

public class FinishEventPresenter implements FinishEventInteractor.OnFinishDetailListener
{
    private FinishEventView    finishEventView;
    private FinishEventInteractor finishEventInteractor;
    /**
     * Holds at most one pending photo; a new push drops the previous one.
     */
    private Uri currentImageFile;
    private Context     context;

    FinishEventPresenter(FinishEventView finishEventView, Context context)
    {
        this.finishEventView = finishEventView;
        this.finishEventInteractor = new FinishEventInteractor(this, context);
        this.context = context;
    }

    /**
     * Exibe o progresso e dispara a atualizacao do step do evento
     *
     * @param equipmentEventProcessed - Objeto do evento a ser atualizado
     */
    public void setEquipmentEventStep(EquipmentEventProcessed equipmentEventProcessed)
    {
        // The request starts even without a view; only the progress indicator depends on it.
        if (finishEventView != null) finishEventView.showProgress();
        finishEventInteractor.setEventStep(equipmentEventProcessed);
    }

    /**
     * Obtem os tipos de eventos processados
     */
    public void getEquipmentEventType()
    {
        // Unlike setEquipmentEventStep, here the types are not requested at all when there is no
        // view.
        if (finishEventView != null)
        {
            finishEventView.showProgress();
            finishEventInteractor.getEquipmentEventType();
        }
    }

    //region "Interface"
    @Override
    public void onError(String msgError)
    {
        if (finishEventView != null)
        {
            finishEventView.hideProgress();
            finishEventView.onError(msgError);
        }
    }

    @Override
    public void setEquipmentEventType(EquipmentEventProcessedTypes equipmentEventProcessedTypes)
    {
        if (finishEventView != null)
        {
            finishEventView.hideProgress();
            finishEventView.setEquipmentEventType(equipmentEventProcessedTypes);
        }
    }

    @Override
    public void onSuccess()
    {
        if (finishEventView != null)
        {
            finishEventView.hideProgress();
            // Progress is hidden before the view ends the screen.
            finishEventView.finishToEvent();
        }
    }

    @Override
    public void onFailed(String msgError)
    {
        if (finishEventView != null)
        {
            finishEventView.hideProgress();
            finishEventView.onError(msgError);
        }
    }
    //endregion

    /**
     * @return Retorna o nome da imagem que foi capturada
     */
    public String popImageFile()
    {
        Uri current = currentImageFile;
        String data;
        // Null when pushImageFile gave no Uri or the presenter was rebuilt while the camera ran.
        if (current == null)
        {
            return null;
        }
        // On Android 7 and up the stored Uri is a MediaStore content Uri that needs a query for
        // its path; below that it is a file Uri whose path is the file itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            data = getRealPathFromURI(current);
        }
        else
        {
            data = current.getPath();
        }

        // Cleared so a second pop returns null and the same photo is not sent twice.
        currentImageFile = null;
        return data;
    }

    public String getRealPathFromURI(Uri contentUri)
    {
        Cursor cursor = null;
        try
        {
            // Asks only for the DATA column and reads it from the first row, which is the path
            // MediaStore recorded for the image; finally closes the cursor even when a read
            // throws.
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    public Uri pushImageFile(long idEquipmentEvent)
    {
        // Cleared first so a failed creation returns null rather than the previous photo's Uri.
        currentImageFile = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            // On API 28 and up this installs a process-wide VM policy that logs non-SDK API use,
            // from this call onward.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectNonSdkApiUsage()
                .penaltyLog().build());
        }

        // Photos are grouped in one directory per event id.
        File output = DataHelper.getTrackDirectory(idEquipmentEvent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            File photo = new File(output, DataHelper.FILENAME_FORMATTER.format(new Date()) + ".jpg");
            ContentValues values = new ContentValues(0);

            // On Android 7 and up the camera target is a new, empty row in the shared external
            // images collection, and that row's content Uri is stored; a null from insert is
            // returned as is.
            currentImageFile = ElnorelApplication.get().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        else
        {
            // A missing directory that cannot be created is only logged; the check below then
            // leaves the Uri null.
            if (!output.exists() && !output.mkdirs())
            {
                Log.w("", "Directory [" + output.getAbsolutePath() + "] does not exist and cannot be created");
            }

            if (output.exists() && output.canWrite())
            {
                // The file name is the current time formatted by FILENAME_FORMATTER, followed by
                // ".jpg".
                currentImageFile = Uri.fromFile(new File(output, DataHelper.FILENAME_FORMATTER.format(new Date()) + ".jpg"));
            }
            else
            {
                Log.w("", "The directory [" + output.getAbsolutePath() + "] will not allow files to be created");
            }
        }
        return currentImageFile;
    }

    public void compressSendPhoto(String photoNamePath, EquipmentEventProcessed equipmentEventProcessed)
    {
        // Compression and upload are left entirely to the interactor.
        finishEventInteractor.compressSendPhoto(photoNamePath, equipmentEventProcessed);
    }
}
