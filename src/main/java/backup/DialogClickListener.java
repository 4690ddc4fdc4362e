/*
 * On a dialog button click, fetches the current user from the shared DebouncedRepository singleton
 * and passes it straight back to updateUser.
 */
package backup;

import android.content.DialogInterface;

import app.csv.DebouncedRepository;

public final class DialogClickListener
        implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebouncedRepository dbRepo = DebouncedRepository.RepositoryHolder.INSTANCE;
        dbRepo.updateUser(dbRepo.getCurrentUser());
    }
}
