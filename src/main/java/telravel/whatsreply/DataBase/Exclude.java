/*
 * Maps one excluded name to the Exclude table; ORMLite assigns the id on insert.
 */
package telravel.whatsreply.DataBase;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Exclude")
public class Exclude
{
    @DatabaseField(columnName = "id", generatedId = true)
    int id;
    @DatabaseField(columnName = "name")
    public String name;
}
