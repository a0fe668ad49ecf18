/*
 * Maps the Equipment model to the `Equipment` SQLite table for DBFlow, with eleven columns. Three
 * of these are Boolean flags stored as INTEGER through a BooleanConverter taken from the
 * DatabaseHolder at construction. Three are foreign keys holding the key of a related user, locale
 * and partition object. Writes flatten each related object to its key column, and loadFromCursor
 * rebuilds each one with a separate single-row query. The converter field is shared by every bind
 * method, by the reads, and by the static flag properties, which reach it through the registered
 * adapter instance.
 */
package br.com.elnorel.vtr.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Equipment_Table extends ModelAdapter<Equipment> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(Equipment.class, "id");

  public static final Property<Long> idEquipment = new Property<Long>(Equipment.class, "idEquipment");

  public static final Property<String> nmEquipment = new Property<String>(Equipment.class, "nmEquipment");

  public static final Property<String> nmAccount = new Property<String>(Equipment.class, "nmAccount");

  /**
   * The converter is an instance field, so this getter looks up the registered adapter for the
   * model class and reads its field; this works only once FlowManager has created an
   * Equipment_Table for Equipment. The same lookup is repeated for flDog and flKeysOnLocale.
   */
  public static final TypeConvertedProperty<Integer, Boolean> flGun = new TypeConvertedProperty<Integer, Boolean>(Equipment.class, "flGun", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Equipment_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> flDog = new TypeConvertedProperty<Integer, Boolean>(Equipment.class, "flDog", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Equipment_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> flKeysOnLocale = new TypeConvertedProperty<Integer, Boolean>(Equipment.class, "flKeysOnLocale", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Equipment_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      });

  public static final Property<String> nmTaticalNote = new Property<String>(Equipment.class, "nmTaticalNote");

  /**
   * Foreign Key
   */
  public static final Property<Long> EquipmentUser = new Property<Long>(Equipment.class, "EquipmentUser");

  /**
   * Foreign Key
   */
  public static final Property<Long> Locale = new Property<Long>(Equipment.class, "Locale");

  /**
   * Foreign Key
   */
  public static final Property<Long> EquipmentPartition = new Property<Long>(Equipment.class, "EquipmentPartition");

  /**
   * Eleven entries in the same order as the compiled insert query; the three foreign-key entries
   * are raw Long key columns, not related objects.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,idEquipment,nmEquipment,nmAccount,flGun,flDog,flKeysOnLocale,nmTaticalNote,EquipmentUser,Locale,EquipmentPartition};

  /**
   * Set once in the constructor from the holder's converter for Boolean.class; every flag read and
   * write goes through it.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  @Override
  public final Class<Equipment> getModelClass() {
    return Equipment.class;
  }

  @Override
  public final Property getProperty(String name) {
    // Unknown names throw IllegalArgumentException; the three foreign-key names return their Long
    // key columns.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`idEquipment`": {
        return idEquipment;
      }
      case "`nmEquipment`": {
        return nmEquipment;
      }
      case "`nmAccount`": {
        return nmAccount;
      }
      case "`flGun`": {
        return flGun;
      }
      case "`flDog`": {
        return flDog;
      }
      case "`flKeysOnLocale`": {
        return flKeysOnLocale;
      }
      case "`nmTaticalNote`": {
        return nmTaticalNote;
      }
      case "`EquipmentUser`": {
        return EquipmentUser;
      }
      case "`Locale`": {
        return Locale;
      }
      case "`EquipmentPartition`": {
        return EquipmentPartition;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Equipment model, Number id) {
    // Stores the key SQLite generated for an insert that left `id` out.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Equipment model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<Equipment> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Equipment model) {
    contentValues.put("`idEquipment`", model.idEquipment);
    contentValues.put("`nmEquipment`", model.nmEquipment);
    contentValues.put("`nmAccount`", model.nmAccount);
    // Null flags are stored as SQL NULL instead of being converted, so a row can hold true, false
    // or no value for each flag.
    contentValues.put("`flGun`", model.flGun != null ? global_typeConverterBooleanConverter.getDBValue(model.flGun) : null);
    contentValues.put("`flDog`", model.flDog != null ? global_typeConverterBooleanConverter.getDBValue(model.flDog) : null);
    contentValues.put("`flKeysOnLocale`", model.flKeysOnLocale != null ? global_typeConverterBooleanConverter.getDBValue(model.flKeysOnLocale) : null);
    contentValues.put("`nmTaticalNote`", model.nmTaticalNote);
    // Only the related object's key is stored: a missing user object is written as NULL
    // explicitly, and a present user whose idUser is null is also stored as null by put.
    if (model.user != null) {
      contentValues.put("`EquipmentUser`", model.user.idUser);
    } else {
      contentValues.putNull("`EquipmentUser`");
    }
    if (model.locale != null) {
      contentValues.put("`Locale`", model.locale.id);
    } else {
      contentValues.putNull("`Locale`");
    }
    if (model.equipmentPartition != null) {
      contentValues.put("`EquipmentPartition`", model.equipmentPartition.id);
    } else {
      contentValues.putNull("`EquipmentPartition`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Equipment model,
      int start) {
    // With start 0 this fills the ten placeholders of getInsertStatementQuery; bindToStatement
    // passes start 1 so position 1 is free for `id`.
    sqLiteStatement.bindNumberOrNull(1 + start, model.idEquipment);
    sqLiteStatement.bindStringOrNull(2 + start, model.nmEquipment);
    sqLiteStatement.bindStringOrNull(3 + start, model.nmAccount);
    sqLiteStatement.bindNumberOrNull(4 + start, model.flGun != null ? global_typeConverterBooleanConverter.getDBValue(model.flGun) : null);
    sqLiteStatement.bindNumberOrNull(5 + start, model.flDog != null ? global_typeConverterBooleanConverter.getDBValue(model.flDog) : null);
    sqLiteStatement.bindNumberOrNull(6 + start, model.flKeysOnLocale != null ? global_typeConverterBooleanConverter.getDBValue(model.flKeysOnLocale) : null);
    sqLiteStatement.bindStringOrNull(7 + start, model.nmTaticalNote);
    // bindNull covers an absent related object, while bindNumberOrNull also covers a present
    // object whose key is null.
    if (model.user != null) {
      sqLiteStatement.bindNumberOrNull(8 + start, model.user.idUser);
    } else {
      sqLiteStatement.bindNull(8 + start);
    }
    if (model.locale != null) {
      sqLiteStatement.bindNumberOrNull(9 + start, model.locale.id);
    } else {
      sqLiteStatement.bindNull(9 + start);
    }
    if (model.equipmentPartition != null) {
      sqLiteStatement.bindNumberOrNull(10 + start, model.equipmentPartition.id);
    } else {
      sqLiteStatement.bindNull(10 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, Equipment model) {
    sqLiteStatement.bindNumberOrNull(1, model.id);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Equipment model) {
    // Twelve placeholders: eleven SET values in creation order, then `id` again at 12 for the
    // WHERE clause, so a change to the column list must be made here and in
    // getUpdateStatementQuery together.
    sqLiteStatement.bindNumberOrNull(1, model.id);
    sqLiteStatement.bindNumberOrNull(2, model.idEquipment);
    sqLiteStatement.bindStringOrNull(3, model.nmEquipment);
    sqLiteStatement.bindStringOrNull(4, model.nmAccount);
    sqLiteStatement.bindNumberOrNull(5, model.flGun != null ? global_typeConverterBooleanConverter.getDBValue(model.flGun) : null);
    sqLiteStatement.bindNumberOrNull(6, model.flDog != null ? global_typeConverterBooleanConverter.getDBValue(model.flDog) : null);
    sqLiteStatement.bindNumberOrNull(7, model.flKeysOnLocale != null ? global_typeConverterBooleanConverter.getDBValue(model.flKeysOnLocale) : null);
    sqLiteStatement.bindStringOrNull(8, model.nmTaticalNote);
    if (model.user != null) {
      sqLiteStatement.bindNumberOrNull(9, model.user.idUser);
    } else {
      sqLiteStatement.bindNull(9);
    }
    if (model.locale != null) {
      sqLiteStatement.bindNumberOrNull(10, model.locale.id);
    } else {
      sqLiteStatement.bindNull(10);
    }
    if (model.equipmentPartition != null) {
      sqLiteStatement.bindNumberOrNull(11, model.equipmentPartition.id);
    } else {
      sqLiteStatement.bindNull(11);
    }
    sqLiteStatement.bindNumberOrNull(12, model.id);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Equipment model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Equipment model) {
    sqLiteStatement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final boolean exists(Equipment model, DatabaseWrapper wrapper) {
    // As in the other adapters, an id of 0 or below returns false with no query, while a null or
    // positive id runs a count query on the primary condition.
    return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf().from(Equipment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Equipment model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Referenced table names come from FlowManager at call time, so the related model classes must
    // be registered before this runs. The `.class` literals name those model types, not the
    // same-named column fields. NO ACTION leaves rows here untouched when a referenced row changes
    // or is deleted.
    return "CREATE TABLE IF NOT EXISTS `Equipment`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `idEquipment` INTEGER, `nmEquipment` TEXT, `nmAccount` TEXT, `flGun` INTEGER, `flDog` INTEGER, `flKeysOnLocale` INTEGER, `nmTaticalNote` TEXT, `EquipmentUser` INTEGER, `Locale` INTEGER, `EquipmentPartition` INTEGER, FOREIGN KEY(`EquipmentUser`) REFERENCES " + FlowManager.getTableName(EquipmentUser.class) + "(`idUser`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`Locale`) REFERENCES " + FlowManager.getTableName(Locale.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`EquipmentPartition`) REFERENCES " + FlowManager.getTableName(EquipmentPartition.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getTableName() {
    return "`Equipment`";
  }

  @Override
  public final Equipment newInstance() {
    return new Equipment();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Used with bindToStatement, which binds `id` at position 1 and the other ten columns after
    // it.
    return "INSERT INTO `Equipment`(`id`,`idEquipment`,`nmEquipment`,`nmAccount`,`flGun`,`flDog`,`flKeysOnLocale`,`nmTaticalNote`,`EquipmentUser`,`Locale`,`EquipmentPartition`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Equipment`(`idEquipment`,`nmEquipment`,`nmAccount`,`flGun`,`flDog`,`flKeysOnLocale`,`nmTaticalNote`,`EquipmentUser`,`Locale`,`EquipmentPartition`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Equipment` SET `id`=?,`idEquipment`=?,`nmEquipment`=?,`nmAccount`=?,`flGun`=?,`flDog`=?,`flKeysOnLocale`=?,`nmTaticalNote`=?,`EquipmentUser`=?,`Locale`=?,`EquipmentPartition`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Equipment` WHERE `id`=?";
  }

  public Equipment_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast throws ClassCastException if the holder's Boolean converter is not a
    // BooleanConverter; the converter is fixed here for the adapter's lifetime.
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Equipment model) {
    model.id = cursor.getLongOrDefault("id", null);
    model.idEquipment = cursor.getLongOrDefault("idEquipment", null);
    model.nmEquipment = cursor.getStringOrDefault("nmEquipment");
    model.nmAccount = cursor.getStringOrDefault("nmAccount");
    // getColumnIndex returns -1 when the cursor lacks the column, e.g. a projection without flGun,
    // and that case is handled like SQL NULL.
    int index_flGun = cursor.getColumnIndex("flGun");
    if(index_flGun != -1 && !cursor.isNull(index_flGun)) {
      model.flGun = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_flGun));
    } else {
      // The converter receives null rather than the field being set directly, so whatever
      // BooleanConverter returns for null becomes the flag value.
      model.flGun = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_flDog = cursor.getColumnIndex("flDog");
    if(index_flDog != -1 && !cursor.isNull(index_flDog)) {
      model.flDog = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_flDog));
    } else {
      model.flDog = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_flKeysOnLocale = cursor.getColumnIndex("flKeysOnLocale");
    if(index_flKeysOnLocale != -1 && !cursor.isNull(index_flKeysOnLocale)) {
      model.flKeysOnLocale = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_flKeysOnLocale));
    } else {
      model.flKeysOnLocale = global_typeConverterBooleanConverter.getModelValue(null);
    }
    model.nmTaticalNote = cursor.getStringOrDefault("nmTaticalNote");
    // Cleared first so a reused model object does not keep a relation from a previous row when
    // this row's key is NULL or missing.
    model.user = null;
    int index_EquipmentUser = cursor.getColumnIndex("EquipmentUser");
    if(index_EquipmentUser != -1 && !cursor.isNull(index_EquipmentUser)) {
      // Runs one extra query per non-null key, so loading n rows can issue up to 3n such lookups;
      // the field stays null if no user row has that idUser.
      model.user = SQLite.select()
      .from(EquipmentUser.class)
      .where()
      .and(EquipmentUser_Table.idUser.eq(cursor.getLong(index_EquipmentUser)))
      .querySingle();
    }
    model.locale = null;
    int index_Locale = cursor.getColumnIndex("Locale");
    // Locale is matched on its `id` column, as the foreign key in getCreationQuery declares.
    if(index_Locale != -1 && !cursor.isNull(index_Locale)) {
      model.locale = SQLite.select()
      .from(Locale.class)
      .where()
      .and(Locale_Table.id.eq(cursor.getLong(index_Locale)))
      .querySingle();
    }
    model.equipmentPartition = null;
    int index_EquipmentPartition = cursor.getColumnIndex("EquipmentPartition");
    // Same pattern for the partition: a NULL or absent key leaves the null set on the line above.
    if(index_EquipmentPartition != -1 && !cursor.isNull(index_EquipmentPartition)) {
      model.equipmentPartition = SQLite.select()
      .from(EquipmentPartition.class)
      .where()
      .and(EquipmentPartition_Table.id.eq(cursor.getLong(index_EquipmentPartition)))
      .querySingle();
    }
  }
}
