package com.fenlebex.app;

import com.fenlebex.commons.contract.transactional.CardTransactionLauncher;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import java.util.Set;

/** How the app reaches the card readers' launchers that the modules add to the graph (RefundsDIModule). */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface CardTransactionLaunchers {
  Set<CardTransactionLauncher> cardTransactionLaunchers();
}
