/*
 * Static date helpers that format a date as day/month/year, count calendar days between two dates,
 * and read the current time of day truncated to whole seconds.
 */
package limasoftware.conversao;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class ConverteDatas {

	private static final String FORMATO_USUARIO = "dd/MM/yyyy";

	private static final long MILISSEGUNDOS_DIA = 24L * 60L * 60L * 1000L;

	/**
	 * A new SimpleDateFormat is built on each call because instances are not thread-safe. A null
	 * date gives an empty string instead of failing.
	 */
	public static String convDateBeanUser(Date data) {
		if (data == null)
			return "";
		return new SimpleDateFormat(FORMATO_USUARIO).format(data);
	}

	/**
	 * Both dates are first mapped to UTC midnight of their local calendar day, so the difference
	 * is an exact multiple of one day. For example, 10 March 23:00 to 11 March 01:00 gives 1, and
	 * passing the dates in reverse order gives -1.
	 */
	public static Long dayBetween(Date dataInicial, Date dataFinal) {
		return (diaAbsoluto(dataFinal) - diaAbsoluto(dataInicial)) / MILISSEGUNDOS_DIA;
	}

	/**
	 * Milliseconds are zeroed so the result carries whole seconds only.
	 */
	public static Time getCurrentTime() {
		Calendar agora = Calendar.getInstance();
		agora.set(Calendar.MILLISECOND, 0);
		return new Time(agora.getTimeInMillis());
	}

	/**
	 * Copies year, month and day, read in the default time zone, into a cleared UTC calendar. This
	 * drops the time of day and any daylight-saving offset.
	 */
	private static long diaAbsoluto(Date data) {
		Calendar local = Calendar.getInstance();
		local.setTime(data);
		Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
		return utc.getTimeInMillis();
	}
}
