/*
 * Enables Vault as the economy, then checks that RFTB's Points methods read and change the balance
 * kept by the Economy service that Vault registered.
 */
package me.GalveZo.RFTB3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.GalveZo.RFTB3.Economy.Points;
import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.junit.Test;

import standin.StandInPlayer;

/** Job 22 with only Vault enabled: points go through Vault's Economy service. */
public class VaultTest extends ServerTestBase {

	@Override
	protected void enableEconomy() {
		server.enable("Vault", new Vault());
	}

	@Test
	public void pointsGoThroughVaultsEconomyService() {
		StandInPlayer carl = server.player("Carl");
		Economy economy = server.getRegistration(Economy.class).getProvider();
		economy.depositPlayer(carl, 60);
		Points.quitarPuntos(carl, 25);
		Points.darPuntos(carl, 5);
		// 60 deposited, minus 25, plus 5 gives 40, and the zero delta demands an exact double.
		assertEquals(40, economy.getBalance(carl), 0);
		assertEquals(40, Points.getPuntos(carl));
		carl.chat("/rftb leave");
		assertTrue(sidebar(carl).contains("Money: 40"));
	}
}
