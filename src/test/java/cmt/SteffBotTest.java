/*
 * Tests a robot two ways: a headless two-round battle against a stationary opponent, and direct
 * checks of helper methods against a stub robot. During the battle a listener reads robot 0's
 * snapshot each turn and sets the fields below, which the assertions read once runBattle returns.
 */
package cmt;

import static org.junit.Assert.*;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import robocode.AdvancedRobot;
import robocode.BattleResults;
import robocode.ScannedRobotEvent;
import robocode.control.*;
import robocode.control.events.*;
import robocode.control.snapshot.*;
import robocode.util.Utils;

public class SteffBotTest {
	boolean forward, backward, power3;
	Set<Double> headings = new HashSet<>();
	double lastHeading;
	int leftTurnTicks, longestLeftTurn;
	BattleResults results;

	@Test
	public void drivesTurnsAndHitsTheScannedTarget() {
		RobocodeEngine engine = new RobocodeEngine(new File("target"));
		engine.addBattleListener(new BattleAdaptor() {
			public void onTurnEnded(TurnEndedEvent event) {
				IRobotSnapshot bot = event.getTurnSnapshot().getRobots()[0];
				forward |= bot.getVelocity() > 0;
				backward |= bot.getVelocity() < 0;
				headings.add(bot.getBodyHeading());
				// A negative normalized heading change counts as a left-turn tick and anything
				// else resets the run; turning from 0.1 to 6.2 radians normalizes 6.1 to about
				// -0.18, so wrapping past north still counts as left.
				leftTurnTicks = Utils.normalRelativeAngle(bot.getBodyHeading() - lastHeading) < 0 ? leftTurnTicks + 1 : 0;
				longestLeftTurn = Math.max(longestLeftTurn, leftTurnTicks);
				lastHeading = bot.getBodyHeading();
				for (IBulletSnapshot bullet : event.getTurnSnapshot().getBullets()) {
					// Only bullets fired by robot 0 at exactly power 3 set the flag.
					power3 |= bullet.getOwnerIndex() == 0 && bullet.getPower() == 3;
				}
			}

			public void onBattleCompleted(BattleCompletedEvent event) {
				results = event.getIndexedResults()[0];
			}
		});
		// The true argument blocks until both rounds finish, so results is filled before the
		// asserts read it.
		engine.runBattle(new BattleSpecification(2, new BattlefieldSpecification(800, 600),
				engine.getLocalRepository("cmt.SteffBot*,sample.SittingDuck")), true);
		engine.close();
		assertTrue(forward && backward && power3 && headings.size() > 2);
		assertTrue("random left turns run over several turns", longestLeftTurn > 2);
		assertTrue(results.getBulletDamage() > 0);
	}

	/** A robot with fixed headings that keeps the turns it is given. */
	static class Bot extends AdvancedRobot {
		double heading, gunHeading, gunTurn, radarTurn;

		Bot(double heading, double gunHeading) {
			this.heading = heading;
			this.gunHeading = gunHeading;
		}

		public double getHeading() { return heading; }
		public double getGunHeading() { return gunHeading; }
		/**
		 * Radar heading mirrors gun heading, so the gun and radar checks start from the same
		 * angle.
		 */
		public double getRadarHeading() { return gunHeading; }
		public void setTurnGunRight(double degrees) { gunTurn = degrees; }
		public void setTurnRadarRight(double degrees) { radarTurn = degrees; }
	}

	static ScannedRobotEvent target(double bearing) {
		// The bearing is given in degrees and converted to radians; the target sits 200 away.
		return new ScannedRobotEvent("target", 100, Math.toRadians(bearing), 200, 0, 0, false);
	}

	@Test
	public void turnsGunAndRadarTheShortestWayAcrossNorth() {
		Bot bot = new Bot(10, 350);
		Util.turnGunTo(bot, target(0));
		Util.turnRadarTo(bot, target(0));
		// Heading 10 plus bearing 0 puts the target at 10; from a gun at 350 the short way is +20,
		// not -340.
		assertEquals(20, bot.gunTurn, 1e-9);
		assertEquals(20, bot.radarTurn, 1e-9);
		bot = new Bot(350, 10);
		Util.turnGunTo(bot, target(0));
		Util.turnRadarTo(bot, target(0));
		assertEquals(-20, bot.gunTurn, 1e-9);
		assertEquals(-20, bot.radarTurn, 1e-9);
	}

	@Test
	public void firesOnlyWithTheGunWithin30Degrees() {
		assertTrue(Util.shouldFire(new Bot(0, 0), target(20)));
		assertFalse(Util.shouldFire(new Bot(0, 0), target(90)));
		// Body 350 plus bearing 20 puts the target at 10, where the gun already points.
		assertTrue(Util.shouldFire(new Bot(350, 10), target(20)));
	}

	@Test
	public void randomValuesStayInRange() {
		for (Config.RANDOM_VALUE range : Config.RANDOM_VALUE.values()) {
			for (int i = 0; i < 1000; i++) {
				int value = Config.randomValue(range);
				// The minimum is inclusive and the maximum exclusive.
				assertTrue(value >= range.minValue && value < range.maxValue);
			}
		}
	}
}
