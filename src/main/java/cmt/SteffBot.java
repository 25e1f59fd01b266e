package cmt;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.ScannedRobotEvent;

public class SteffBot extends AdvancedRobot {
	private int nextTurnDelay = 0;  // iterations until turn
	private ScannedRobotEvent target; // our enemy

	int direction = 1; // 1 forward, -1 backward
	int directionChangeDelay = 0;
	int turnDelay = 0;
	int stopDelay = 0;

	long lastScanDelay = 0;
	private int lastHitDelay;

	private static final int MIN_WALL_DISTANCE = 100;

	/**
	 * run: SteffBot's default behavior
	 */
	public void run() {
		// Spins the radar endlessly until a scan lets doIt lock onto the target.
		setTurnRadarRight(Double.POSITIVE_INFINITY);
		while (true) {
			doIt();
		}
	}

	private void doIt() {
		drive();

		lastScanDelay++;
		lastHitDelay++;

		// After more than 10 iterations without a scan the target is taken as lost and the radar
		// sweeps again. Otherwise gun and radar keep tracking the last scan.
		if (lastScanDelay > 10) {
			System.out.println("scan all directions");
			setTurnRadarRight(Double.POSITIVE_INFINITY);
		} else if(target != null) {
			attack();
		}
		execute();
	}

	/**
	 * Turn gun and radar towards target
	 */
	private void attack() {
		Util.turnGunTo(this, target);
		Util.turnRadarTo(this, target);
	}

	/**
	 * Drives back and forth, reversing near walls or after a while, with random turns.
	 */
	private void drive() {
		setAhead(300 * direction);
		directionChangeDelay++;
		turnDelay++;

		if(directionChangeDelay > 20) {
			if (direction == 0) {
				direction = 1;
			}

			boolean xWall = getX() < MIN_WALL_DISTANCE || getX() > getBattleFieldWidth() - MIN_WALL_DISTANCE;
			boolean yWall = getY() < MIN_WALL_DISTANCE || getY() > getBattleFieldHeight() - MIN_WALL_DISTANCE;
			boolean tooLongNoDirectionChange = directionChangeDelay > 40;

			// Reversal is checked only once more than 20 iterations have passed, so a robot still
			// near a wall does not flip every iteration. After 40 it flips regardless.
			if (xWall
					|| yWall
					|| tooLongNoDirectionChange
			) {
				direction *= -1;
				directionChangeDelay = 0;
			}
		}
		// Keeps a slow 3 degree turn going whenever no other turn is pending.
		if (getTurnRemaining() == 0) {
			setTurnRight(3);
		}

		// nextTurnDelay starts at 0, so the first random turn happens on the first iteration.
		if (turnDelay > nextTurnDelay) {
			double turnAmount = Config.randomValue(Config.RANDOM_VALUE.TURN_AMOUNT);
			setTurnRight(turnAmount);
			turnDelay = 0;
			nextTurnDelay = Config.randomValue(Config.RANDOM_VALUE.TURN_DELAY);
		}
	}

	/**
	 * onScannedRobot: What to do when you see another robot
	 */
	public void onScannedRobot(ScannedRobotEvent event) {
		lastScanDelay = 0;
		this.target = event;
		if (Util.shouldFire(this, target)) {
			fire(3);
		}
	}

	/**
	 * Resets the counter since the last bullet hit.
	 * @param event
	 */
	public void onBulletHit(BulletHitEvent event) {
		lastHitDelay=0;
	}
}
