package sistema.navegacao.relatorios;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Implementation of the JRDataSource interface that keeps the values of each column in a List&lt;Object&gt;.
 */
public class SimpleDataSource implements JRDataSource {

	List<String> listColumns;
	List<List<Object>> listValues;

	int listIndex = -1;

	/**
	 * Creates a DataSource based on the columns informed.
	 * @param columns The colum names of the DataSet
	 */
	public SimpleDataSource(String ... columns) {
		listColumns = new ArrayList<String>(columns.length);
		for (String c : columns)
			listColumns.add(c);

		inicializar();
	}
	
	/**
	 * Creates a DataSource based on the columns informed.
	 * @param columns The colum names of the DataSet
	 */
	public SimpleDataSource(List<String> columns) throws IndexOutOfBoundsException {
		if (columns.size() == 0)
			throw new IndexOutOfBoundsException("Columns list should have at least one ellement");

		listColumns = columns;

		inicializar();
	}

	/**
	 * Creates an empty value list for each column.
	 */
	private void inicializar() {
		listValues = new ArrayList<List<Object>>(listColumns.size());

		for ( int i = 0; i < listColumns.size(); i++) {
			listValues.add(new ArrayList<Object>());
		}
	}

	/**
	 * Set the value for a column.
	 * @param columnName The column value to set
	 * @param value The value to be set
	 */
	public void set(String columnName, Object value) throws IllegalArgumentException{
		if (listColumns.contains(columnName)) {
			int index = listColumns.indexOf(columnName);
			List<Object> list = listValues.get(index);
			list.add(value);
		}
		else
			throw new IllegalArgumentException("Column " + columnName + " doesn't exist");
	}

	@Override
	public Object getFieldValue(JRField campo) throws JRException {
		if (listColumns.contains(campo.getName())) {
			int index = listColumns.indexOf(campo.getName());
			List<Object> list = listValues.get(index);
			return list.get(listIndex);
		}
		else
			throw new JRException("Column " + campo.getName() + " doesn't exist");
	}

	@Override
	public boolean next() throws JRException {
		listIndex++;

		if (listIndex < listValues.get(0).size())
			return true;
		else
			return false;
	}
}
