/*
 * Background scheduler that emails reminders for upcoming agenda visits. A java.util.Timer runs a
 * check 10 seconds after start and then every 10 minutes, each in its own Hibernate transaction.
 * The check looks for visits at now plus the configured lead time, formatted as HH:mm, and emails
 * each one once. A static buffer of already-notified visits prevents repeat emails until their
 * time has passed. iniciarTaskmaster must run before finalizarTaskmaster, because only it creates
 * the timer.
 */
package sistema.uteis;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import sistema.modelo.beans.AgendaVisita;
import sistema.modelo.dao.AgendaVisitaDao;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.persistencia.HibernateUtil;

public class Taskmaster {
	/**
	 * Visits already emailed. It is matched through AgendaVisita.equals and touched only from the
	 * timer thread.
	 */
	private static List<AgendaVisita> buffer = new ArrayList<AgendaVisita>();
	private static Timer timer;
	
	public static void iniciarTaskmaster() {
		try {
			TimerTask tt = new TimerTask() {
				@Override
				public void run() {
					// Runs off any HTTP request, so it opens, commits or rolls back, and always
					// closes its own session. Errors are logged and the timer keeps running.
					try {
						HibernateUtil.beginTransaction();
						Taskmaster.verificarAgendamentos();
						HibernateUtil.commitTransaction();
					} catch (Exception e) {
						FacesUteis.gravarLog(e);
						try {
							HibernateUtil.rollbackTransaction();
						} catch (Exception e1) {
							FacesUteis.gravarLog(e1);
						}
					} finally {
						HibernateUtil.closeSession();
					}
				}
			};
			timer = new Timer();
			// With fixed-rate scheduling, a late run is followed by catch-up runs, keeping the
			// average period at 10 minutes.
			timer.scheduleAtFixedRate(tt, TimeUnit.SECONDS.toMillis(10), TimeUnit.MINUTES.toMillis(10));
		} catch (Exception e) {
			FacesUteis.gravarLog(e);
		}
	}

	private static void verificarAgendamentos() throws Exception {
		if (ConfiguracaoDao.getInstance().isEnviarEmailAgendaVisita()) {
			// With a 30-minute lead, a check at 14:05 queries visits at "14:35". Only visits whose
			// time equals that HH:mm string are returned.
			Calendar cal = GregorianCalendar.getInstance();
			Integer minutosDiferenca = ConfiguracaoDao.getInstance().getMinutosAntecedenciaEmail();
			cal.add(Calendar.MINUTE, minutosDiferenca);
			String horarioAdiantado = new SimpleDateFormat("HH:mm").format(cal.getTime());
			List<AgendaVisita> visitas = new AgendaVisitaDao().getAgendamentosHorario(horarioAdiantado);
			if (visitas.size() > 0)
				enviarEmails(visitas);
			limparBuffer();
		}
	}
	
	private static void enviarEmails(List<AgendaVisita> visitas) throws Exception {
		for (AgendaVisita av : visitas)
			if (!buffer.contains(av)) {
				new EnviarEmail().enviarEmailAgendamento(av);
				buffer.add(av);
			}
	}
	
	/**
	 * Visit times and the current time are both zero-padded HH:mm strings, so string comparison
	 * matches clock order within a day. Visits earlier than now are dropped.
	 */
	private static void limparBuffer() {
		if (buffer.size() >= 0) {
			String horaAtualFormatada = new SimpleDateFormat("HH:mm").format(new Date());
			List<AgendaVisita> itensRemover = new ArrayList<AgendaVisita>();
			for (AgendaVisita av : buffer) 
				if (av.getHoraProximoContato().compareTo(horaAtualFormatada) < 0) 
					itensRemover.add(av);
			buffer.removeAll(itensRemover);
		}
	}

	public static void finalizarTaskmaster() {
		timer.cancel();
	}
}
