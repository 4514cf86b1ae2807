-- SalesAppDb.sqlite, part 60: the U.S.A. E.S.P. screens (fan speed, refrigerant charge, capacity
-- data) and the Multi V indoor units of the refrigerant calculator. The rows are SAMPLES for
-- running the app and its tests: few, plain, and not real product data. Model names are made up.

-- Fan speed setting (esp/fanspeed). TYPE is an entry of R.array.performance_Ducted. A model with
-- fan-speed options per external static pressure has one row per PRESSURE and speed; TITLE starts
-- with the speed before " / ". A constant-speed model has one row with PRESSURE '', which holds at
-- any pressure. A "*" in RESULT marks a setting whose airflow may fall short.
CREATE TABLE ESP_FAN_SPEED (TYPE TEXT, MODEL TEXT, PRESSURE TEXT, TITLE TEXT, RESULT TEXT);
INSERT INTO ESP_FAN_SPEED VALUES
  ('Low Static', 'LSD-09', '', 'High / Mid / Low', '1050 / 900 / 750 rpm'),
  ('Low Static', 'LSD-12', '', 'High / Mid / Low', '1150 / 1000 / 850 rpm'),
  ('Mid Static', 'MSD-18', '0.2 in.WG', 'High / 650 CFM', '24'),
  ('Mid Static', 'MSD-18', '0.2 in.WG', 'Mid / 560 CFM', '20'),
  ('Mid Static', 'MSD-18', '0.2 in.WG', 'Low / 470 CFM', '16'),
  ('Mid Static', 'MSD-18', '0.4 in.WG', 'High / 650 CFM', '30'),
  ('Mid Static', 'MSD-18', '0.4 in.WG', 'Mid / 560 CFM', '26'),
  ('Mid Static', 'MSD-18', '0.4 in.WG', 'Low / 470 CFM', '22'),
  ('Mid Static', 'MSD-18', '0.6 in.WG', 'High / 650 CFM', '38*'),
  ('Mid Static', 'MSD-18', '0.6 in.WG', 'Mid / 560 CFM', '34'),
  ('Mid Static', 'MSD-18', '0.6 in.WG', 'Low / 470 CFM', '30'),
  ('Mid Static', 'MSD-07', '', 'High / Mid / Low', '900 / 800 / 700 rpm'),
  ('High Static', 'HSD-36', '0.4 in.WG', 'High / 1200 CFM', '28'),
  ('High Static', 'HSD-36', '0.4 in.WG', 'Low / 1000 CFM', '22'),
  ('High Static', 'HSD-36', '0.8 in.WG', 'High / 1200 CFM', '36*'),
  ('High Static', 'HSD-36', '0.8 in.WG', 'Low / 1000 CFM', '30');

-- Refrigerant charge calculator (esp/charge). Lengths in ft, charge rates in oz/ft, BASE_CHARGE in
-- lb. TYPE3 is used by Single only; Multi rows keep ''. Only "Multi F Max" has a branch pipe.
CREATE TABLE ESP_CHARGE (TYPE1 TEXT, TYPE2 TEXT, TYPE3 TEXT, MODEL TEXT, MAIN_BASE TEXT, BRANCH_BASE TEXT,
  MAIN_CHARGE TEXT, BRANCH_CHARGE TEXT, MAIN_MAX TEXT, BRANCH_MAX TEXT, BASE_CHARGE TEXT);
INSERT INTO ESP_CHARGE VALUES
  ('Single', 'High Wall', '115V', 'SHW-09', '25', '0', '0.22', '0', '65', '0', '2.0'),
  ('Single', 'High Wall', '208/230V', 'SHW-12', '25', '0', '0.22', '0', '65', '0', '2.4'),
  ('Single', 'Non-High Wall', '208/230V', 'SND-18', '25', '0', '0.38', '0', '100', '0', '3.5'),
  ('Multi', 'Multi F', '', 'MF-24', '49', '0', '0.22', '0', '246', '0', '4.6'),
  ('Multi', 'Multi F Max', '', 'MFM-48', '16', '164', '0.54', '0.22', '230', '490', '8.8');

-- Capacity calculator (esp/performance). TC and SHC in kBtu/h, PI in W. IDU_MODEL is '' for the
-- single types. Every unit has a full grid of its temperatures (deg F), including the standard
-- points the screen compares with: cooling 74 indoor / 90 outdoor, heating 68 / 17. Products
-- without Max Cooling data are the ones PerformanceActivity lists in MAX_NO_COOLING_ARRAY.
CREATE TABLE ESP_PERFORMANCE (MODE TEXT, ODU_TYPE TEXT, PRODUCT_TYPE TEXT, MODEL TEXT, IDU_MODEL TEXT,
  INDOOR_TEMP TEXT, OUTDOOR_TEMP TEXT, TC TEXT, PI TEXT, SHC TEXT);
WITH unit(ORD, ODU_TYPE, PRODUCT_TYPE, MODEL, IDU_MODEL, MAX_COOLING, TC_C, PI_C, TC_H, PI_H) AS (VALUES
    (1, 'Single Non-High Wall', 'Mid Static', 'SND-18', '', 0, 18.0, 1500, 12.0, 1400),
    (2, 'Single High Wall', 'High Efficiency', 'SHW-12', '', 1, 12.0, 900, 8.5, 950),
    (3, 'Single High Wall', 'Standard Efficiency', 'SHW-09', '', 0, 9.0, 750, 6.0, 800),
    (4, 'Multi F', 'Heat Pump', 'MF-24', 'Wall 12', 1, 24.0, 2000, 17.0, 2100),
    (5, 'Multi F MAX', 'Heat Pump', 'MFM-48', 'Wall 12', 1, 48.0, 4000, 34.0, 4200),
    (6, 'Multi F MAX', 'Heat Pump', 'MFM-48', 'Duct 18', 1, 46.0, 4100, 33.0, 4300)),
  mode(ORD, MODE, SIDE, FACTOR) AS (VALUES
    (1, 'Cooling', 'C', 1.0), (2, 'Heating', 'H', 1.0), (3, 'Max Cooling', 'C', 1.15), (4, 'Max Heating', 'H', 1.15)),
  temp(SIDE, INDOOR, OUTDOOR, FACTOR) AS (VALUES
    ('C', '67', '90', 0.95), ('C', '67', '95', 0.91), ('C', '74', '90', 1.0), ('C', '74', '95', 0.96),
    ('H', '68', '17', 1.0), ('H', '68', '47', 1.4), ('H', '70', '17', 0.97), ('H', '70', '47', 1.36))
INSERT INTO ESP_PERFORMANCE
SELECT mode.MODE, ODU_TYPE, PRODUCT_TYPE, MODEL, IDU_MODEL, INDOOR, OUTDOOR,
  printf('%.2f', (CASE mode.SIDE WHEN 'C' THEN TC_C ELSE TC_H END) * mode.FACTOR * temp.FACTOR),
  printf('%.0f', (CASE mode.SIDE WHEN 'C' THEN PI_C ELSE PI_H END) * mode.FACTOR * temp.FACTOR),
  CASE mode.SIDE WHEN 'C' THEN printf('%.2f', TC_C * mode.FACTOR * temp.FACTOR * 0.75) END
FROM unit JOIN mode JOIN temp ON temp.SIDE = mode.SIDE
WHERE MAX_COOLING = 1 OR mode.MODE <> 'Max Cooling'
ORDER BY unit.ORD, mode.ORD, INDOOR, OUTDOOR;

-- Multi V indoor units (table made in 10_core.sql). kW1..kW17 hold the additional refrigerant in kg
-- per indoor unit of each capacity: kBtu/h 5, 7, 9, 12, 15, 18, 21, 24, 28, 30, 36, 42, 48, 54, 60,
-- 76, 96 (for an ERV name, kW6 and kW8 are the 800 and 1000 CMH sizes). NULL: no such capacity.
-- At most 15 capacities a unit, the rows of one card.
INSERT INTO RefrigerantIndoorData (iduType, iduName, modelName, kW1, kW2, kW3, kW4, kW5, kW6, kW7, kW8, kW9, kW10, kW11, kW12, kW13, kW14, kW15, kW16, kW17) VALUES
  ('MULTI V', 'Wall Mounted', 'SAMPLE-WM', '0.10', '0.10', '0.12', '0.14', '0.16', '0.18', '0.20', '0.22', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
  ('MULTI V', 'Ceiling Cassette', 'SAMPLE-CC', NULL, NULL, '0.15', '0.17', '0.19', '0.21', '0.23', '0.25', '0.28', '0.30', '0.35', '0.40', '0.45', NULL, NULL, NULL, NULL),
  ('MULTI V', 'Ceiling Concealed Duct', 'SAMPLE-CD', NULL, '0.12', '0.14', '0.16', '0.18', '0.20', '0.22', '0.24', '0.27', '0.29', '0.34', '0.39', '0.44', '0.49', '0.54', '0.65', NULL),
  ('MULTI V', 'ERV DX', 'SAMPLE-ERV', NULL, NULL, NULL, NULL, NULL, '0.30', NULL, '0.40', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
