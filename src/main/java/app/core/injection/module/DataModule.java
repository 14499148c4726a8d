package app.core.injection.module;

import app.data.api.CompositeRepository;
import app.data.api.IxmeVexApi;
import app.data.api2.ChequeApi;
import app.data.api2.ChequeApiFacade;
import app.data.repository.LocalRepository;
import app.data.repository.RepositoryImpl;
import app.prefs.AppPreferences;
import app.prefs.AppPreferencesImpl;

/**
 * Data module: binds the preferences, the remote API, the local store and the data layer to the
 * interfaces the graph hands out.
 */
public class DataModule {

   public AppPreferences providePreferences(AppPreferencesImpl preferences) {
      return preferences;
   }

   public ChequeApi provideChequeApi(ChequeApiFacade facade) {
      return facade;
   }

   public LocalRepository provideLocalRepository(RepositoryImpl repository) {
      return repository;
   }

   public IxmeVexApi provideDataManager(CompositeRepository repository) {
      return repository;
   }
}
