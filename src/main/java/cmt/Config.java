package cmt;

import java.util.Random;

public class Config {
	enum RANDOM_VALUE {
		TURN_AMOUNT(-180, 180), // degrees
		TURN_DELAY(20, 80), // iterations until the next random turn
		INVERT_DIRCECTION_DELAY(20, 80),
		ADDITIONAL_TURN(-20, 20);  // degrees

		public int minValue;
		public int maxValue;

		RANDOM_VALUE(int min, int max) {
			this.minValue = min;
			this.maxValue = max;
		}
	}

	private final static Random random = new Random();

	public final static int ADDITIONAL_GUN_TURN_DELAY = 20;

	/**
	 * Returns a random value from minValue (inclusive) to maxValue (exclusive).
	 */
	public static int randomValue(RANDOM_VALUE range) {
		// Yields minValue up to maxValue - 1, so TURN_AMOUNT gives -180 to 179. maxValue must
		// exceed minValue or nextInt throws.
		return random.nextInt(range.maxValue - range.minValue) + range.minValue;
	}
}
