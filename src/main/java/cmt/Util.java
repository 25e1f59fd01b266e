package cmt;

import robocode.AdvancedRobot;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class Util {


	/**
	 * Turns the gun towards the target by the shortest way.
	 * @param robot
	 * @param target
	 */
	public static void turnGunTo(AdvancedRobot robot, ScannedRobotEvent target) {
		// Absolute bearing minus gun heading lies within -540 to 540, so one 360 correction
		// reaches the shorter way. Heading 90, gun 0, bearing 100 gives 190, corrected to -170.
		double gunTurnAmount = robot.getHeading() - robot.getGunHeading() + target.getBearing();
		if (gunTurnAmount > 180) {
			gunTurnAmount -= 360;
		}
		if (gunTurnAmount < -180) {
			gunTurnAmount += 360;
		}

		robot.setTurnGunRight(gunTurnAmount);
	}

	/**
	 * Turns the radar towards the target by the shortest way.
	 * @param robot
	 * @param target
	 */
	public static void turnRadarTo(AdvancedRobot robot, ScannedRobotEvent target) {
		// Same formula as turnGunTo, using the radar heading.
		double radarTurnAmount = robot.getHeading() - robot.getRadarHeading() + target.getBearing();
		if (radarTurnAmount > 180) {
			radarTurnAmount -= 360;
		}
		if (radarTurnAmount < -180) {
			radarTurnAmount += 360;
		}

		robot.setTurnRadarRight(radarTurnAmount);
	}

	/**
	 * Returns true if the gun points at the target within 30 degrees.
	 * @param robot
	 * @param target
	 */
	public static boolean shouldFire(AdvancedRobot robot, ScannedRobotEvent target) {
		// Same angle as turnGunTo, normalized to -180 to 180 before the 30 degree check.
		if(Math.abs(Utils.normalRelativeAngleDegrees(robot.getHeading()-  robot.getGunHeading() + target.getBearing())) < 30) {
			return true;
		}

		return false;
	}


	public double getGunBearing(AdvancedRobot robot, ScannedRobotEvent event){
		return event.getBearing() - robot.getGunHeading();
	}

}
