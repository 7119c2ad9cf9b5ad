/*
 * Holds one count for each of four plank kinds, all set together by the constructor and readable
 * through public fields or getters.
 */
package squire.homes.tasks;

import lombok.Getter;

public class PlankCounts
{
	public int normal;
	@Getter
	public int oak;
	@Getter
	public int teak;
	@Getter
	public int mahogany;

	public PlankCounts(final int normal, final int oak, final int teak, final int mahogany)
	{
		this.normal = normal;
		this.oak = oak;
		this.teak = teak;
		this.mahogany = mahogany;
	}

	public int getNormal()
	{
		return normal;
	}
}
